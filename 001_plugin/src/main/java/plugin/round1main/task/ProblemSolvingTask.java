package plugin.round1main.task;

/**
 * The <code>ProblemSolvingTask</code> is the problem solving task. Each task,
 * associated with this interface, is a task on problem solving.
 *
 * @see Domain
 */
public interface ProblemSolvingTask {
}
