/*
 * Orders project names oldest first, by the last-modified time of a marker file inside each
 * project directory under the owner's root.
 */
package app.ui;

import java.io.File;

class ModifiedTimeComparator implements java.util.Comparator {
  final FileLocator owner;
  private static String markerFileName = xorDecode( "".toCharArray() );
  ModifiedTimeComparator( FileLocator owner ) {
    this.owner = owner;
  }
  public int compare( Object project1, Object project2 ) {
    if (project1 instanceof String && project2 instanceof String) {
      try {
        // If the marker file is absent, the raw name is used as a path instead; File resolves a
        // relative name against the working directory.
        File f1 = new File( owner.root + File.separator + project1, markerFileName );
        if( !f1.exists()) {
          f1 = new File(( String ) project1 );
        }
        File f2 = new File( owner.root + File.separator + project2, markerFileName );
        if( !f2.exists()) {
          f2 = new File(( String ) project2 );
        }
        // File.lastModified returns 0 for a file that does not exist, so such entries sort first.
        long p1ModTime = f1.lastModified();
        long p2ModTime = f2.lastModified();
        // For example, times 1000 and 2000 give -1, and equal times give 0.
        return( p1ModTime < p2ModTime ? -1 : p1ModTime == p2ModTime ? 0 : 1 );
      } catch( Exception ex ) {
         // Any failure here, like a non-String argument below, surfaces as
         // IllegalArgumentException and propagates out of the sort that called the comparator.
         throw new IllegalArgumentException();
      }
    } else {
       throw new IllegalArgumentException();
    }
  }  // end compare

private static String xorDecode (char[] ca) {
for( int index = 0; index < ca.length; index++ ) {
switch( index % 5) {
case 0:
ca[index] = (char)(ca[index] ^ 0x4A);
break;
case 1:
ca[index] = (char)(ca[index] ^ 0x45);
break;
case 2:
ca[index] = (char)(ca[index] ^ 0x7E);
break;
case 3:
ca[index] = (char)(ca[index] ^ 0x7E);
break;
default:
ca[index] = (char)(ca[index] ^ (char)'V');
break;
}
}
return (new String(ca)).intern();
}
} // end ModifiedTimeComparator
