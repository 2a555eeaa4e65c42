package unnamed;

import java.util.ArrayList;

//
//  One of the directories or JAR/ZIP files found in the classpath of the JVM.
//  Contains a list of all classes detected under it.
//
public final class ClassSource extends ArrayList {

    //  Type of source, -1 until set
    public int type = -1;
    //  Location for that class source
    public String location = null;


    /**
     * type stays -1 and location null until the scanner fills them in.
     */
    public ClassSource() {
    }// ClassSource


    public ClassSource(int type, String location) {

        this.type = type;
        this.location = location;
    }// ClassSource
}// ClassSource
