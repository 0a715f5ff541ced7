/*
 * Base for tasks: stores a display name and a raw name fixed at construction, plus selectable and
 * selected flags that start false and change only through the setters. Whether a task fits a
 * feature is decided by the feature from the task's concrete class.
 */
package teltera.parser.task;

import java.util.logging.Level;

import teltera.parser.feature.Feature;
import teltera.parser.utils.Utils;

public abstract class Task {
  private final String name;
  private boolean isSelectable;
  private boolean isSelected;
  private final String rawName;

  /**
   * @param name
   *          - Name of the task.
   */
  protected Task(final String name, final String rawName) {
    this.name = name;
    this.rawName = rawName;
    isSelectable = false;
    isSelected = false;
    Utils.getLogger().log(Level.CONFIG, "TASK: " + this.getClass().getSimpleName() + " is created.");
  }

  public final void setSelectable(final boolean isSelectable) {
    this.isSelectable = isSelectable;
  }

  public final void setSelected(final boolean isSelected) {
    this.isSelected = isSelected;
  }

  public final String getName() {
    return name;
  }

  public final String getRawName() {
    return rawName;
  }

  public final boolean isSelectable() {
    return isSelectable;
  }

  public final boolean isSelected() {
    return isSelected;
  }

  /**
   * getClass() yields the concrete subclass, so features judge each task type separately.
   */
  public final boolean isCapableFor(final Feature feature) {
    return feature.isCapableForTask(getClass());
  }
}
