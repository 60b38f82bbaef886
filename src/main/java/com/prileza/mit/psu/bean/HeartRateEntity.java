/*
 * Data record for one measurement, stored by Realm and passed between screens as a Parcelable.
 * Realm needs the public no-argument constructor. The Parcel constructor and writeToParcel must
 * read and write the same fields in the same order and types. CREATOR is what Android uses to
 * rebuild the record from an intent extra, and the getters and setters are plain field access.
 */
package com.prileza.mit.psu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

/**
 * One saved measurement. The field names are the stored names that the queries and
 * HeartRateMigration use; the record travels to DetailActivity as the extra "heartRateEntity".
 */
public class HeartRateEntity extends RealmObject implements Parcelable {
    /**
     * dateTime and date are both set by whoever saves the record; nothing here keeps the two
     * consistent.
     */
    private long dateTime;
    private String date;
    private int heartRate;
    private int state;
    private int sex;
    private int age;
    private int height;
    private int weight;
    /**
     * beats and chartData are kept as plain strings, so any list they carry is encoded and decoded
     * by the code that fills and reads them.
     */
    private String beats;
    private String chartData;
    private boolean isFastTest;
    private String remarks;
    private boolean selected;
    private boolean isExample;

    public HeartRateEntity() {
    }

    /**
     * The read order must match writeToParcel exactly: a long, a string, six ints, two strings, a
     * byte, a string, then two bytes; a new field must be added at the same position in both.
     */
    protected HeartRateEntity(Parcel in) {
        dateTime = in.readLong();
        date = in.readString();
        heartRate = in.readInt();
        state = in.readInt();
        sex = in.readInt();
        age = in.readInt();
        height = in.readInt();
        weight = in.readInt();
        beats = in.readString();
        chartData = in.readString();
        // Booleans travel as bytes 0 and 1, because Parcel.writeBoolean needs API 29.
        isFastTest = in.readByte() != 0;
        remarks = in.readString();
        selected = in.readByte() != 0;
        isExample = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dateTime);
        dest.writeString(date);
        dest.writeInt(heartRate);
        dest.writeInt(state);
        dest.writeInt(sex);
        dest.writeInt(age);
        dest.writeInt(height);
        dest.writeInt(weight);
        dest.writeString(beats);
        dest.writeString(chartData);
        dest.writeByte((byte) (isFastTest ? 1 : 0));
        dest.writeString(remarks);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (isExample ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because the contents hold no file descriptors.
        return 0;
    }

    /**
     * Must be public, static and named CREATOR, or Android cannot rebuild the record from a
     * Parcel.
     */
    public static final Creator<HeartRateEntity> CREATOR = new Creator<HeartRateEntity>() {
        @Override
        public HeartRateEntity createFromParcel(Parcel in) {
            return new HeartRateEntity(in);
        }

        @Override
        public HeartRateEntity[] newArray(int size) {
            return new HeartRateEntity[size];
        }
    };

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getBeats() {
        return beats;
    }

    public void setBeats(String beats) {
        this.beats = beats;
    }

    public String getChartData() {
        return chartData;
    }

    public void setChartData(String chartData) {
        this.chartData = chartData;
    }

    public boolean isFastTest() {
        return isFastTest;
    }

    public void setFastTest(boolean fastTest) {
        isFastTest = fastTest;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExample() {
        return isExample;
    }

    public void setExample(boolean example) {
        isExample = example;
    }
}
