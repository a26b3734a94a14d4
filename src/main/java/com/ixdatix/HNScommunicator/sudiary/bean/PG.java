package com.ixdatix.HNScommunicator.sudiary.bean;

/**
 * A city in the list of post-graduate institutes. It has the city_id and city_name keys of City.
 */
public class PG extends City {
}
