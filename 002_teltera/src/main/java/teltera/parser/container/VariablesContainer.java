package teltera.parser.container;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import teltera.parser.domain.Domain;
import teltera.parser.feature.Feature;
import teltera.parser.statistics.Statistics;
import teltera.parser.task.Task;

public final class VariablesContainer 
{
	private final List<String> headers;
	private final Map<String, Integer> header2index;
	private final Map<String, String[]> user2variables;
	private final Map<String, Statistics> header2stats;
	
	/**
	 * The single shared instance is created on the first getInstance call; its content lasts until
	 * deleteContent.
	 */
	private static VariablesContainer instance = null;
	private VariablesContainer()
	{
		this.headers = new LinkedList<String>();
		this.header2index = new TreeMap<String, Integer>();
		this.user2variables = new TreeMap<String, String[]>();
		this.header2stats = new TreeMap<String, Statistics>();
	}
	
	public static VariablesContainer getInstance()
	{
		if(instance==null)
			instance = new VariablesContainer();
		return instance;
	}
	
	/** 
	 * Method for inserting a new variable into the internal mapping. To access the variables 
	 * the matching header name is required.
	 * @param header raw name of a variable
	 */
	public void addHeader(String header)
	{
		if(header2index.containsKey(header))
		{
			// The same header name is never accepted twice.
			throw new RuntimeException(header+" has been already inserted!");
		}
		else
		{
			// A header's column index is its insertion position, so headers and each value array
			// share the same order.
			header2index.put(header, header2index.size());
			headers.add(header);
			// Users that already have values get a slot for the new header.
			for(Map.Entry<String, String[]> entry : user2variables.entrySet())
				entry.setValue(Arrays.copyOf(entry.getValue(), header2index.size()));
		}
	}
	
	/** 
	 * Method for inserting a new variable into the internal mapping. To access the variables 
	 * the generated header name is combined of the method parameters, e.g. domain raw name, booklet
	 * id, item raw name and feature raw name.
	 * @param domain domain
	 * @param bookletId booklet id
	 * @param item task
	 * @param feature feature
	 */
	public void addHeader(Domain domain, int bookletId, Task item, Feature feature)
	{
		// bookletId is an index into getBlockIds(); the header embeds the block id at that index,
		// for example domain "PS", block id 12, item "T1", feature "F" give "PS12_T1_F".
		String header = domain.getRawName()+domain.getBlockIds()[bookletId]+"_"+item.getRawName()+"_"+feature.getRawName();
		addHeader(header);
	}

	/** Method for inserting a new value of a variable into the internal mapping.
	 * @param userId user id
	 * @param header raw name of a variable
	 * @param value value of a variable
	 */
	public void addValue(String userId, String header, String value)
	{
		// The header must already be added; otherwise get returns null and unboxing throws
		// NullPointerException.
		int idx = header2index.get(header);
		String[] values = user2variables.get(userId);
		if(values==null)
		{
			// A user's value array is sized to the number of headers, and grows with each later
			// header; slots never set stay null.
			values = new String[header2index.size()];
			user2variables.put(userId, values);
		}
		values[idx] = value;
	}

	/** Method for inserting a new value of a variable into the internal mapping.
	 * To access the variables the generated header name is combined of the method parameters, e.g. 
	 * domain raw name, booklet id, item raw name and feature raw name.
	 * @param userId user id
	 * @param domain domain
	 * @param bookletId booklet id
	 * @param item task
	 * @param feature feature
	 * @param value value of a variable
	 */
	public void addValue(String userId, Domain domain, int bookletId, Task item, Feature feature, String value)
	{
		String header = domain.getRawName()+domain.getBlockIds()[bookletId]+"_"+item.getRawName()+"_"+feature.getRawName();
		addValue(userId, header, value);
	}

	public Statistics getStatistics(String header)
	{
		// Statistics are computed once per header and cached, so values added afterwards are not
		// reflected until deleteContent.
		Statistics stats = this.header2stats.get(header);
		if(stats==null)
		{
			stats = new Statistics();
			int idx = this.header2index.get(header);
			for(Map.Entry<String, String[]> entry : user2variables.entrySet())
				stats.add(entry.getValue()[idx]);
			
			this.header2stats.put(header, stats);
		}
		return stats;
	}
	
	public Statistics getStatistics(Domain domain, int bookletId, Task item, Feature feature)
	{
		String header = domain.getRawName()+bookletId+"_"+item.getRawName()+"_"+feature.getRawName();
		if(!header2index.containsKey(header) && !header2stats.containsKey(header))
		{
			// A feature with several values for a task has the columns header_1 ... header_n; its
			// statistics take the values of all of them.
			Statistics stats = new Statistics();
			for(int n = 1; header2index.containsKey(header+"_"+n); n++)
			{
				int idx = this.header2index.get(header+"_"+n);
				for(String[] values : user2variables.values())
					stats.add(values[idx]);
			}
			this.header2stats.put(header, stats);
		}
		return getStatistics(header);
	}
	
	@Override
	public String toString() 
	{
		StringBuffer sb = new StringBuffer();
		sb.append("UserID");
		for(String header : headers)
		{
			sb.append("\t");
			sb.append(header);
		}
		// Rows are ordered by user id, since user2variables is a TreeMap.
		for(Map.Entry<String, String[]> entry : user2variables.entrySet()) 
		{
			sb.append("\n");
			sb.append(entry.getKey());
			for(String value : entry.getValue())
			{
				sb.append("\t");
				sb.append(value);
			}
		}
		return sb.toString();
	}
	
	public void print(OutputStream stream) throws UnsupportedEncodingException 
	{
		// Output is UTF-8, tab-separated, one header line and one row per user; unset values are
		// written as "null", and the passed stream is closed at the end.
		PrintWriter pw = new PrintWriter(new OutputStreamWriter(stream, "UTF-8"));
		pw.append("UserID");
		for(String header : headers)
		{
			pw.append("\t");
			pw.append(header);
		}
		for(Map.Entry<String, String[]> entry : user2variables.entrySet()) 
		{
			pw.println();
			pw.append(entry.getKey());
			for(String value : entry.getValue())
			{
				pw.append("\t");
				pw.append(value);
			}
		}
		pw.println();
		pw.close();
	}

	public List<String> getHeaders() 
	{
		// The returned list is the internal one, so changes to it affect the printed columns.
		return headers;
	}

	public void deleteContent() {
	    headers.clear();
	    header2index.clear();
	    user2variables.clear();
	    header2stats.clear();
	}
}
