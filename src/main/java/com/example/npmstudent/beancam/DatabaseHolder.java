package com.example.npmstudent.beancam;

//static instance of database will be accessible from anywhere in the app
public class DatabaseHolder {

    //handles queries and connections for the database
    private static FieldDatabaseHelper database;

    /**
     * Returns null until setDatabase has been called.
     */
    public static FieldDatabaseHelper getDatabase() {
        return database;
    }

    public static void setDatabase(FieldDatabaseHelper d) {
        database = d;
    }
}
