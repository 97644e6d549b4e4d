package com.weather.widget;

/** The city the user picked for the weather. */
public class CityInfo {
    public String cityName;
    public String cityCode;
}
