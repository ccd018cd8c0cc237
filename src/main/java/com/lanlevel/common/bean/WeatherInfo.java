/*
 * Holds one weather reading, made of an ID, a temperature string and a description, and
 * round-trips it through a dash-separated string via toString and toClass.
 */
package com.lanlevel.common.bean;

public class WeatherInfo {

    private int weatherID;
    private String temp;
    private String weather;

    public WeatherInfo(int weatherID, String temp, String weather) {
        this.weatherID = weatherID;
        this.temp = temp;
        this.weather = weather;
    }

    @Override
    public String toString() {
        return weatherID + "-" + weather + "-" + temp;
    }

    /**
     * Inverse of toString, e.g. "800-Clear--5" splits into 800, Clear and -5. Fewer than three
     * parts throws ArrayIndexOutOfBoundsException, and a non-numeric ID throws
     * NumberFormatException.
     */
    public static WeatherInfo toClass(String classStr) {
        // temp is last and may carry a minus sign, so split into at most three parts
        String[] classArr = classStr.split("-", 3);
        return new WeatherInfo(Integer.parseInt(classArr[0]), classArr[2], classArr[1]);
    }

    public int getWeatherID() {
        return weatherID;
    }

    public String getTemp() {
        return temp;
    }

    public String getWeather() {
        return weather;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setWeatherID(int weatherID) {
        this.weatherID = weatherID;
    }
}
