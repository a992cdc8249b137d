/*
 * Plain mutable holder for one dragged item's position, label and dragging and dropped flags. Each
 * setter overwrites one field. The dropped flag can be set but has no getter here, and all fields
 * are package-private.
 */
package com.brivono.calculate.areas.dragdrop;

public class DragHolder {
    int position;
    String label;
    boolean dragging;
    boolean dropped;

    public int getPosition() {
        return position;
    }

    public String getLabel() {
        return label;
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public void setDropped(boolean dropped) {
        this.dropped = dropped;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
