package unnamed;

/**
 * Kind of data a column holds.
 */
enum ColumnType
{
  STRING,
  LEVEL,
  DATE
}
