/*
 * Holds a set of identity fields: a real name, an id number, front and back id card strings, an
 * introduce video string, id_agent and an int state, each with a plain getter and setter.
 */
package com.jalnorex.main.bean;

public class LiveAuthRealBean {

    private String real_name;
    private String id_number;
    private String id_card_front;
    private String id_card_back;
    private String introduce_video;
    private String id_agent;

    public String getId_agent() {
        return id_agent;
    }

    public String getId_card_back() {
        return id_card_back;
    }

    public String getId_card_front() {
        return id_card_front;
    }

    public String getId_number() {
        return id_number;
    }

    public String getIntroduce_video() {
        return introduce_video;
    }

    public String getReal_name() {
        return real_name;
    }

    public int getState() {
        return state;
    }

    /**
     * state starts at 3 instead of 0, so an instance whose input never sets it reports 3. An unset
     * state and an explicitly set 3 therefore look the same to callers. Declaring the field below
     * getState has no effect on behaviour.
     */
    private int state = 3;

    public void setId_agent(String id_agent) {
        this.id_agent = id_agent;
    }

    public void setId_card_back(String id_card_back) {
        this.id_card_back = id_card_back;
    }

    public void setId_card_front(String id_card_front) {
        this.id_card_front = id_card_front;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public void setIntroduce_video(String introduce_video) {
        this.introduce_video = introduce_video;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setState(int state) {
        this.state = state;
    }
}
