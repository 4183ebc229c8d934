/*
 * Serializable page of list items with a before value and a next flag, filled through setters.
 */
package io.garvotix.exchange.base.entity;

import java.io.Serializable;
import java.util.List;

public class LPage<T> implements Serializable {

    private int before;
    private List<T> list;
    private int next;

    public LPage() {
    }

    public int getBefore() {
        return this.before;
    }

    public List<T> getList() {
        return this.list;
    }

    public int getNext() {
        return this.next;
    }

    /**
     * True only when next is exactly 1; 0, 2 or any other value means there is no further page.
     */
    public boolean hasNext() {
        return this.next == 1;
    }

    public void setBefore(int before) {
        this.before = before;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setNext(int next) {
        this.next = next;
    }
}
