package com.example.npmstudent.beancam;

/**
 * Helper class to contain information about each photo
 */
public class Photo {
    private String name;
    private String path;
    private String title;
    private String date;
    /**
     * Position of the photo; it is set only by the full constructor and has no getter here.
     */
    private int index;

    //empty constructor
    public Photo(){}

    /**
     * The parameter order is title, name, path, date, index, which differs from the field order
     * above.
     */
    public Photo(String title, String name, String path, String date, int index){
        this.title = title;
        this.name = name;
        this.path = path;
        this.date = date;
        this.index = index;
    }

    /** returns the path to photo */
    public String getPath() {
        return path;
    }

    /** set the path to photo */
    public void setPath(String path) {
        this.path = path;
    }

    /** returns the photo's filename */
    public String getName() {
        return name;
    }

}
