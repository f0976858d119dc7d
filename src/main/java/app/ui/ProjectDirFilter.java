/*
 * Accepts a directory entry only if it is a subdirectory that contains both marker files, for use
 * when listing candidate project folders.
 */
package app.ui;

import java.io.File;
import java.io.FilenameFilter;

class ProjectDirFilter implements FilenameFilter {
  final FileLocator owner;
  private static String[] markerFileNames = { xorDecode( "".toCharArray() ), xorDecode( "".toCharArray() ) };
  ProjectDirFilter( FileLocator owner ) {
    this.owner = owner;
  }
  public boolean accept( File dir, String name ) {
    // The checks run in order: directory, then the second marker, then the first. The first check
    // that fails returns false without testing the rest.
    boolean accepted = new File( dir.getAbsolutePath(), name ).isDirectory();
    if( accepted ) {
      accepted = new File( new File( dir.getAbsoluteFile(), name ), markerFileNames[1] ).exists();
    } else {
      return( false );
    }
    if ( accepted ) {
      accepted = new File( new File( dir.getAbsoluteFile(), name ), markerFileNames[0] ).exists();
    } else {
      return( false );
    }
    if( accepted ) {
      return( true );
    } else {
      return( false );
    }
  }

/**
 * Each character is XORed in place with a key picked by index modulo 5, and the interned string is
 * returned.
 */
private static String xorDecode (char[] ca) {
for( int index = 0; index < ca.length; index++ ) {
switch( index % 5) {
case 0:
ca[index] = (char)(ca[index] ^ 0x20);
break;
case 1:
ca[index] = (char)(ca[index] ^ 0x23);
break;
case 2:
ca[index] = (char)(ca[index] ^ 0x4B);
break;
case 3:
ca[index] = (char)(ca[index] ^ 0x1C);
break;
default:
ca[index] = (char)(ca[index] ^ (char)':');
break;
}
}
return (new String(ca)).intern();
}
} // end ProjectDirFilter
