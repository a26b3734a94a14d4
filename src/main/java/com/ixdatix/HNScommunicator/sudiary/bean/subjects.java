/*
 * Plain holder for a name, age, address and mobile number, with package-private fields and no
 * serialization annotations. Age is a String, so any arithmetic on it needs parsing first, and
 * every field stays null until its setter runs.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

public class subjects {
    public String getName() {
        return Name;
    }

    String Name;

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    String Age;
    String Address;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    String MobileNumber;

    public void setName(String name) {
        Name = name;
    }
}
