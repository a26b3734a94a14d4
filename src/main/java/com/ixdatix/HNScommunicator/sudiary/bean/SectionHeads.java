/*
 * Models a tree of section heads built in code rather than from annotated JSON. A node either
 * groups entries under a num and name with a child list, or describes one person by uname, post,
 * office numbers and a home number. The two constructors set disjoint fields, so the fields of the
 * other shape stay null. There is no no-argument constructor, so each instance has to be made
 * through one of those two shapes.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import java.util.ArrayList;

public class SectionHeads
{

    public String num;
    public String name;
    /**
     * Children have the same type, so a group node's list can hold person nodes or further groups.
     * The constructor and setter keep the caller's list reference, so later edits to that list
     * show through getList.
     */
    public ArrayList<SectionHeads>list;

   public String uname;
   public String post;
   public String office1;
   public  String  office2;
    public String office3;
    public String office4;
    public String office5;
    public String office6;
    public String office7;
    public String office8;
    public String office9;
    public String homeno;

    public ArrayList<SectionHeads> getList() {
        return list;
    }

    public void setList(ArrayList<SectionHeads> list) {
        this.list = list;
    }

    /**
     * Group shape: only num, name and list are set, and uname, post, homeno and every office field
     * remain null.
     */
    public SectionHeads(String num, String name,ArrayList<SectionHeads>list) {
        this.name = name;
        this.num = num;
        this.list= list;

    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Person shape: only office1 is filled here, and office2 through office9 stay null until their
     * setters are called.
     */
    public SectionHeads(String uname, String post, String office1, String homeno) {
        this.uname = uname;
        this.post = post;
        this.office1 = office1;
        this.homeno = homeno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getOffice1() {
        return office1;
    }

    public void setOffice1(String office1) {
        this.office1 = office1;
    }

    public String getOffice2() {
        return office2;
    }

    public void setOffice2(String office2) {
        this.office2 = office2;
    }

    public String getOffice3() {
        return office3;
    }

    public void setOffice3(String office3) {
        this.office3 = office3;
    }

    public String getOffice4() {
        return office4;
    }

    public void setOffice4(String office4) {
        this.office4 = office4;
    }

    public String getOffice5() {
        return office5;
    }

    public void setOffice5(String office5) {
        this.office5 = office5;
    }

    public String getOffice6() {
        return office6;
    }

    public void setOffice6(String office6) {
        this.office6 = office6;
    }

    public String getOffice7() {
        return office7;
    }

    public void setOffice7(String office7) {
        this.office7 = office7;
    }

    public String getOffice8() {
        return office8;
    }

    public void setOffice8(String office8) {
        this.office8 = office8;
    }

    public String getOffice9() {
        return office9;
    }

    public void setOffice9(String office9) {
        this.office9 = office9;
    }

    public String getHomeno() {
        return homeno;
    }

    public void setHomeno(String homeno) {
        this.homeno = homeno;
    }

}
