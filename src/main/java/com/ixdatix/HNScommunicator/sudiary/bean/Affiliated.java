package com.ixdatix.HNScommunicator.sudiary.bean;

/**
 * A city in the list of affiliated colleges. It has the city_id and city_name keys of City.
 */
public class Affiliated extends City {
}
