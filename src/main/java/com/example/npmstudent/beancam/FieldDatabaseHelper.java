package com.example.npmstudent.beancam;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Handles database operations for the field/sample database
 */
public class FieldDatabaseHelper extends SQLiteOpenHelper {

    //column names
    private static final String[] columns = {"id", "fieldobject", "fieldPhotos"};

    //constructor
    public FieldDatabaseHelper(Context context){
        super(context, "fieldDB", null, 1);
    }

    //returns all field/sample entries inside database
    public ArrayList<FieldRecord> getAllFields() {
        ArrayList<FieldRecord> fieldRecordList = new ArrayList<FieldRecord>();
        // Selects every column, so index 0 is id, 1 is fieldobject and 2 is fieldPhotos, matching
        // the order of columns in onCreate.
        String selectQuery = "SELECT  * FROM " + "fields";
        // The cursor is closed below; the database is not closed here.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Gson gson = new Gson();
                // The record is rebuilt from its JSON, then id and photos are set from their own
                // columns, replacing what the JSON held.
                FieldRecord f = gson.fromJson( cursor.getString(1), FieldRecord.class);
                f.setId(Integer.parseInt(cursor.getString(0)));
                Photo[] photos = gson.fromJson( cursor.getString(2), Photo[].class);
                f.setPhotos(photos);
                // Adding field to list
                fieldRecordList.add(f);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return entry list
        return fieldRecordList;
    }

    //saves a new field/sample into the database
    public void saveField(FieldRecord f) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        Gson gson = new Gson();
        String string = gson.toJson(f);
        values.put("fieldobject", string);
        string = gson.toJson(f.getPhotos());
        values.put("fieldPhotos", string);

        // insert row
        long id = db.insert("fields", null, values);
        // The JSON was serialized before the row existed, so the stored object still holds the old
        // id; getAllFields restores it from the id column.
        f.setId(id); //set the id

        //save the id variable to database
        db.update("fields", values, "id = ?", new String[]{String.valueOf(f.getId())});
        db.close();
    }

    /**
     * Deletes given FieldRecord from the database.
     */
    public void deleteField(FieldRecord f) {
        SQLiteDatabase db = this.getWritableDatabase();
        // delete field
        db.delete("fields", "id = ?", new String[]{String.valueOf(f.getId())});
        db.close();
    }

    /**
     * Updates given record entry in the database
     */
    public int updateField(FieldRecord f) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        Gson gson = new Gson();
        String string = gson.toJson(f);
        values.put("fieldobject", string);
        string = gson.toJson(f.getPhotos());
        values.put("fieldPhotos", string);

        //update row
        int i = db.update("fields", values, "id = ?",
                new String[]{String.valueOf(f.getId())});
        db.close();
        return i;
    }

    //creates the database
    @Override
    public void onCreate(SQLiteDatabase db) {
        String QUERY = "CREATE TABLE " + "fields" + " ( " +
                "id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "fieldobject" + " TEXT, " +
                "fieldPhotos" + " TEXT, " +
                "created_at" + " DATETIME DEFAULT CURRENT_TIMESTAMP" + ");";
        db.execSQL(QUERY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so every stored record is lost.
        db.execSQL("DROP TABLE IF EXISTS " + "fields");
        onCreate(db);
    }
}
