/*
 * Holds six int filter selections behind getters and setters, all set together by one constructor.
 * Unlike most events here, its fields are private, and the class implements Serializable, so
 * standard Java serialization can write it out.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

import java.io.Serializable;

public class ExamFilterDataEvent extends BaseEvent implements Serializable {

    private int selectedSeme;
    private int selectedGrade;
    private int selectedDiff;
    private int selectedType;
    private int selectedMusic;
    private int selectedArt;

    /**
     * The six ints are positional and share one type, so callers must pass them in the order seme,
     * grade, diff, type, music, art. A swap compiles silently.
     */
    public ExamFilterDataEvent(int selectedSeme, int selectedGrade, int selectedDiff, int selectedType, int selectedMusic, int selectedArt) {
        this.selectedSeme = selectedSeme;
        this.selectedGrade = selectedGrade;
        this.selectedDiff = selectedDiff;
        this.selectedType = selectedType;
        this.selectedMusic = selectedMusic;
        this.selectedArt = selectedArt;
    }

    public int getSelectedSeme() {
        return selectedSeme;
    }

    /**
     * Each setter changes the event after construction. Anyone holding the same instance sees that
     * change, because the object is mutable and not copied.
     */
    public void setSelectedSeme(int selectedSeme) {
        this.selectedSeme = selectedSeme;
    }

    public int getSelectedGrade() {
        return selectedGrade;
    }

    public void setSelectedGrade(int selectedGrade) {
        this.selectedGrade = selectedGrade;
    }

    public int getSelectedDiff() {
        return selectedDiff;
    }

    public void setSelectedDiff(int selectedDiff) {
        this.selectedDiff = selectedDiff;
    }

    public int getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    public int getSelectedMusic() {
        return selectedMusic;
    }

    public void setSelectedMusic(int selectedMusic) {
        this.selectedMusic = selectedMusic;
    }

    public int getSelectedArt() {
        return selectedArt;
    }

    public void setSelectedArt(int selectedArt) {
        this.selectedArt = selectedArt;
    }
}
