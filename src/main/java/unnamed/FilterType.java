/*
 * Enumerates three filter kinds, STRING, LEVEL and DATE, carrying no data.
 */
package unnamed;

enum FilterType
{
  STRING,
  LEVEL,
  DATE
}
