/*
 * Carries the state of one item: its index, bitType and type, a height, start and end times, click
 * and long-click flags with a long-click score, a paodao_position, and the views that draw it.
 * Every field is public and also has a getter and setter, so a direct write and a setter call
 * change the same value.
 */
package com.renvovel.student.modules.pk.bean;

import android.widget.ImageView;
import android.widget.LinearLayout;

public class BitPanioBean {
    public int index;
    public int bitType;
    public int type;
    public int height;
    /**
     * time and endTime are kept as strings, so any ordering or difference between them needs
     * parsing by the caller.
     */
    public String time;
    public String endTime;
    /**
     * clicked starts false and longClicked defaults to false as well, so a new item counts as
     * untouched until something sets a flag.
     */
    public boolean clicked = false;
    public boolean longClicked;
    /**
     * longClick_Score starts at 0, and no method in this class changes it except its setter.
     */
    public int longClick_Score = 0;
    public int paodao_position;
    /**
     * imageView holds a LinearLayout, not an ImageView; the two ImageView fields below are
     * separate views kept for click and long click.
     */
    public LinearLayout imageView;

    public ImageView imageViewClick;
    public ImageView imageViewLongClick;

    public ImageView getImageViewClick() {
        return imageViewClick;
    }

    public void setImageViewClick(ImageView imageViewClick) {
        this.imageViewClick = imageViewClick;
    }

    public ImageView getImageViewLongClick() {
        return imageViewLongClick;
    }

    public void setImageViewLongClick(ImageView imageViewLongClick) {
        this.imageViewLongClick = imageViewLongClick;
    }

    public boolean isLongClicked() {
        return longClicked;
    }

    public void setLongClicked(boolean longClicked) {
        this.longClicked = longClicked;
    }

    public int getLongClick_Score() {
        return longClick_Score;
    }

    public void setLongClick_Score(int longClick_Score) {
        this.longClick_Score = longClick_Score;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPaodao_position() {
        return paodao_position;
    }

    public void setPaodao_position(int paodao_position) {
        this.paodao_position = paodao_position;
    }

    public LinearLayout getImageView() {
        return imageView;
    }

    public void setImageView(LinearLayout imageView) {
        this.imageView = imageView;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getBitType() {
        return bitType;
    }

    public void setBitType(int bitType) {
        this.bitType = bitType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
