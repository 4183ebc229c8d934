package io.garvotix.exchange.home.entity;

/**
 * One news line of the home page, from the announcement dictionary (AnnouncementApi). Entries
 * marked onlyPc are meant for the web site and are not shown in the app.
 */
public class Announcment {

    public String contentTitle;
    public boolean onlyPc;
}
