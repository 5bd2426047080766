/*
 * Mutable holder of a garage id, an arrival date and an int arrivalDay, all set together by the
 * constructor and changeable one by one through the setters.
 */
package com.example.tinderbox.camper.network.javabean;

public class BillInfo {
    private long garageId;
    /**
     * Kept as a plain String; no date format is checked or parsed here.
     */
    private String arrivalDate;
    private int arrivalDay;

    public BillInfo(long garageId, String arrivalDate, int arrivalDay) {
        this.garageId = garageId;
        this.arrivalDate = arrivalDate;
        this.arrivalDay = arrivalDay;
    }

    public long getGarageId() {
        return garageId;
    }

    public void setGarageId(long garageId) {
        this.garageId = garageId;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public int getArrivalDay() {
        return arrivalDay;
    }

    public void setArrivalDay(int arrivalDay) {
        this.arrivalDay = arrivalDay;
    }
}
