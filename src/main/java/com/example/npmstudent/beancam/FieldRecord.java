package com.example.npmstudent.beancam;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Data structure holding a field/sample record
 */
public class FieldRecord {

    private double acres = 0;

    //weight of dry sample
    private double dryWeight = 0;

    private double scale = 0;

    private int sampleCount = 0;

    //if user estimated total yield using camera or manually
    private String label = "";

    //field/profile type
    private String type;

    //field/profile name
    private String name;

    //field/profile description
    private String description;

    //field/profile additional info provided by the user
    private String notes;

    //date when record was created
    private String date;

    //set to true if status is deleted
    private boolean deleted = false;

    //set to true if the record is complete
    private boolean complete = false;

    //set to true if user archived it
    private boolean archived = false;

    //set to true if the record was uploaded
    private boolean uploaded = false;

    //uses this to store the photos with the respective record
    private Photo[] photos;

    private double sampleArea = 0.0;

    private double wetWeight = 0;

    /**
     * -1 marks a record with no computed yield; the list adapter shows it as unfinished.
     */
    private double maxYield = -1;

    // total harvest weight
    private double harvestWeight = 0;

    // stores the id of the record inside database
    private long id;

    /**
     * The no-argument constructor keeps defaults: count 0, scale 0, no date and a null type.
     */
    public FieldRecord() { /*empty constructor*/ }

    //convenience constructor of a field record
    public FieldRecord(String type, Photo[] photos) {
        //set the type of field
        this.photos = photos;
        this.type = type;
        deleted = false;
        complete = false;
        // Uses a 12-hour clock with AM/PM and the device locale; the date is stored as text.
        date = new SimpleDateFormat("MM-dd-yyyy hh:mm:ss a").format(new Date());
        // A count of 50 matches a seek bar value giving scale 1.0 (50 * 2 / 100).
        sampleCount = 50; scale = 1.0;
    }

    public double getScale() {
        return scale;
    }

    public void setLabel(String label){ this.label = label; }

    public void setPhotos(Photo[] photos){ this.photos = photos; }

    public void setUploaded(boolean uploaded){
        this.uploaded = uploaded;
    }

    public void setSampleArea(double area) { this.sampleArea = area; }

    public void setSampleCount(int count) { this.sampleCount = count; }

    public void setId(long id) { this.id = id; }

    public String getLabel() { return label; }

    public void setType(String type) {
        this.type = type;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setScale(double scale) { this.scale = scale; }

    public double getMaxYield() { return maxYield; }

    public void setNotes(String notes) { this.notes = notes; }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setMaxYield(double maxYield) {
        this.maxYield = maxYield;
    }

    public String getDate() { return date; }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setAcres(double acres) {
        this.acres = acres;
    }

    public boolean isUploaded(){ return uploaded; }

    public void setName(String name) {
        this.name = name;
    }

    public void setHarvestWeight(double harvestWeight) { this.harvestWeight = harvestWeight; }

    public String getType() {
        return type;
    }

    public void setSampleWeight(double sampleWeight) { this.sampleWeight = sampleWeight; }

    public String getNotes() { return notes; }

    public void setDryWeight(double dryWeight) { this.dryWeight = dryWeight; }

    public int getSampleCount() { return sampleCount; }

    public void setWetWeight(double wet) {
        this.wetWeight = wet;
    }

    /**
     * Declared among the methods; it has a setter but no getter here.
     */
    private double sampleWeight;

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public double getAcres() {
        return acres;
    }

    public double getHarvestWeight() {
        return harvestWeight;
    }

    public Photo[] getPhotos(){ return photos; }

    public String getName() {
        return name;
    }

    public boolean isArchived() {
        return archived;
    }

    public boolean isComplete() {
        return complete;
    }

}
