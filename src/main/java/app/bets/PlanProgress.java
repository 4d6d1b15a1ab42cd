/*
 * Holds a plan's title, note, label and two int arrays of completed days and step counts, and is
 * Serializable. Each setter stores the given array itself, so later changes to it show through the
 * getters.
 */
package app.bets;

import java.io.Serializable;

public class PlanProgress implements Serializable
{
    String
            title,
            note,
            label;

    /**
     * Both arrays are null until their setters are called.
     */
    int[]
            completedDays,
            stepCounts;

        public void setCompletedDays(int[] completedDays) {
            this.completedDays = completedDays;
        }

    public int[] getStepCounts() {
        return stepCounts;
    }

        public String getTitle() {
            return title;
        }

        public String getLabel() {
            return label;
        }

        public int[] getCompletedDays() {
            return completedDays;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setStepCounts(int[] stepCounts) {
        this.stepCounts = stepCounts;
    }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setNote(String note) {
            this.note = note;
        }
}
