package com.ixdatix.HNScommunicator.sudiary.bean;

/**
 * A city in the list of government colleges. It has the city_id and city_name keys of City.
 */
public class Government extends City {
}
