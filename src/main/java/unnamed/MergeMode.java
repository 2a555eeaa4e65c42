/*
 * Which files a merge uses, as chosen by MergeSettingsPanel.applyTo from its radio buttons.
 */
package unnamed;

public enum MergeMode {
   NO_MERGE,
  SPECIFIED_FILES,
   WITH_CURRENT;

}
