/*
 * Combines the percentage of the current step with the step index into one overall percentage;
 * callers set the percent of a step, then call nextStep.
 */
package com.tortaria.logmx.mgr;

/**
 * Tracks progress of a parsing task.
 */

public final class ParsingProgress {

  private int percent = 0;

  private int totalSteps = 0;

  private int currentStep = 0;

  private boolean active = true;


  public ParsingProgress(int nbSteps) {
    totalSteps = nbSteps;
  }


  @Override
  public final String toString() {
    return "[ParsingProgress progress="+percent+"%]";
  }


  public final boolean isActive() {
    return active;
  }

  /**
   * Deactivates this progress.
   * @param flag NOT USED
   */
  public final void deactivate(boolean flag) {
    active = false;
  }


  /**
   * Current percentage over all steps.
   * @return 0-100%
   */
  public final int getPercent() {
    // Example: with 3 steps, step 1 at 50% gives (100 + 50) / 3 = 50.
    return (currentStep*100 + percent) / totalSteps;
  }


  public final void setPercent(int percent) {
    this.percent = percent;
  }


  public final void complete() {
    percent = 100;
  }


  public final void finish() {
    percent = 100;
    currentStep = totalSteps-1;
  }


  public final void nextStep() {
    if (currentStep != totalSteps-1) {
      percent = 0;
    }
    currentStep++;
  }

}
