package plugin.round1main.feature.sequence;

/**
 * An immutable pair of a key and its value.
 */
public final class Pair<K, V> {
	public final K key;
	public final V value;
	
	public Pair(K key, V value) {
		this.key = key;
		this.value = value;
	}
}
