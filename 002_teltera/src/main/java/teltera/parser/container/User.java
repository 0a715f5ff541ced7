package teltera.parser.container;

import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Class containing all data of one zip file. Mapping: block, task, event.
 * 
 */
public final class User<T extends Event> 
{
        private final String id;
        /**
         * Events are kept per block and then per task; blocks and tasks are iterated in ascending
         * id order.
         */
        private final Map<Integer, Map<Integer, Collection<T>>> blockToTaskToEvent;
        private final Map<Integer, Map<Integer, String>> blockToTaskToErrorCode;
        private final Comparator<T> comparator;
        /**
         * blockToEvents and blockToTaskIndices are parallel: the n-th event of a block belongs to
         * the n-th task id.
         */
        private final Map<Integer, Collection<T>> blockToEvents;
        private final Map<Integer, Collection<Integer>> blockToTaskIndices;
        
        /**
         * Sets the id and creates the internal maps.
         * @param id user id
         */
        public User(String id) 
        {
                this(id, null);
        }
        
        /**
         * Sets the id and creates the internal maps.
         * @param id user id
         * @param comparator ordering of the events of a task, or null to keep insertion order
         */
        public User(String id, Comparator<T> comparator) 
        {
                this.id = id;
                this.comparator = comparator;
                this.blockToTaskToEvent = new TreeMap<Integer, Map<Integer,Collection<T>>>();
                this.blockToTaskToErrorCode = new TreeMap<Integer, Map<Integer,String>>();
                this.blockToEvents = new TreeMap<Integer, Collection<T>>();
                this.blockToTaskIndices = new TreeMap<Integer, Collection<Integer>>();
        }

        /**
         * Inserts a new event for a given block and task.
         * @param blockId block id
         * @param taskId task id
         * @param event event
         */
        public void addEvent(int blockId, int taskId, T event) 
        {
                Map<Integer, Collection<T>> map = blockToTaskToEvent.get(blockId);
                Collection<T> list = blockToEvents.get(blockId);
                Collection<Integer> indices = blockToTaskIndices.get(blockId);
                // The per-task map and the flat list are created separately, so removeBlock, which
                // drops only the per-task map, does not lose the flat list.
                if(map==null) 
                {
                        map = new TreeMap<Integer, Collection<T>>();
                        blockToTaskToEvent.put(blockId, map);
                }
                // The index list is always created together with the event list, so both are
                // non-null from here on.
                if(list==null)
                {
                        list = new LinkedList<T>();
                        blockToEvents.put(blockId, list);
                        indices = new LinkedList<Integer>();
                        blockToTaskIndices.put(blockId, indices);
                }
                Collection<T> collection = map.get(taskId);
                if(collection == null) 
                {
                        // With a comparator, a task's events are sorted, and events the comparator
                        // treats as equal are kept only once in that task; the flat block list
                        // still keeps every event.
                        if(comparator==null)
                                collection = new LinkedList<T>();
                        else
                                collection = new TreeSet<T>(comparator);
                        map.put(taskId, collection);
                }
                collection.add(event);
                list.add(event);
                indices.add(taskId);
        }
        
        /**
         * Returns the id of the user.
         */
        public String getId() 
        {
                return id;
        }
        
        /**
         * Returns a map of tasks to its event for a given block.
         * @param blockId block id
         */
        public Map<Integer, Collection<T>> getTaskToEvent(int blockId) 
        {
                // Returns null for a block with no events or one removed by removeBlock.
                return blockToTaskToEvent.get(blockId);
        }
        
        /**
         * Deletes a block if not needed.
         * @param blockId block id
         */
        public void removeBlock(int blockId) 
        {
                // Only the per-task mapping is dropped; getEvents and getTaskIndices still return
                // this block's data.
                blockToTaskToEvent.remove(blockId);
        }

        /**
         * Returns all events of a given block.
         * @param blockId block id
         */
        public Collection<T> getEvents(int blockId) 
        {
                // Events are in insertion order regardless of the comparator; null if the block
                // has no events.
                return this.blockToEvents.get(blockId);
        }
        
        /**
         * Returns the task ids of the events of a given block, in event order.
         * @param blockId block id
         */
        public Collection<Integer> getTaskIndices(int blockId) 
        {
                return this.blockToTaskIndices.get(blockId);
        }
        
        @Override
        public String toString() 
        {
                StringBuffer sb = new StringBuffer();
                // Output is one tab-separated line per event: user id, block id, task id, event.
                for(Map.Entry<Integer, Map<Integer, Collection<T>>> blockEntry : blockToTaskToEvent.entrySet()) 
                {
                        for(Map.Entry<Integer, Collection<T>> entry : blockEntry.getValue().entrySet()) 
                        {
                                for(Event event : entry.getValue()) 
                                {
                                        sb.append(id);
                                        sb.append("\t");
                                        sb.append(blockEntry.getKey());
                                        sb.append("\t");
                                        sb.append(entry.getKey());
                                        sb.append("\t");
                                        sb.append(event);
                                        sb.append("\n");
                                }
                        }
                }
                return sb.toString();
        }

        
        public String getErrorCode(int blockId, int taskId) 
        {
                Map<Integer, String> taskToErrorCode = this.blockToTaskToErrorCode.get(blockId);
                // Returns null when no error code was recorded for the block or task.
                return taskToErrorCode==null?null:taskToErrorCode.get(taskId);
        }

        public void addErrorCode(int blockId, int taskId, String error) 
        {
                Map<Integer, String> taskToErrorCode = this.blockToTaskToErrorCode.get(blockId);
                if(taskToErrorCode==null)
                {
                        taskToErrorCode = new TreeMap<Integer, String>();
                        this.blockToTaskToErrorCode.put(blockId, taskToErrorCode);
                }
                // A second code for the same block and task replaces the first.
                taskToErrorCode.put(taskId, error);
        }
}
