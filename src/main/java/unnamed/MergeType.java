/*
 * Enum listing the two merge modes: interlaced and append.
 */
package unnamed;

public enum MergeType
{
	MERGE_TYPE_INTERLACED,
	MERGE_TYPE_APPEND;
}
