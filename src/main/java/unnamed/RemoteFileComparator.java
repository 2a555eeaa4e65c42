/*
 * Orders remote file entries with directories before plain files, and entries of the same kind by
 * name using String.compareTo, which is case-sensitive.
 */
package unnamed;

import java.util.Comparator;

final class RemoteFileComparator implements Comparator
{

   RemoteFileComparator(SftpBrowserPanel browser)
   {
   }

   public int compare(Object o1, Object o2)
   {
      RemoteFileEntry r1 = (RemoteFileEntry) o1;
      RemoteFileEntry r2 = (RemoteFileEntry) o2;
      // directories first, then by name
      if (r1.directory != r2.directory)
      {
         if (r1.directory) return -1;
         else return 1;
      }
      else
      {
         return r1.name.compareTo( r2.name );
      }
   }
   
}
