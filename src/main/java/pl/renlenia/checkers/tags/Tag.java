/*
 * Pairs a label with an index as a value object; equality and hashing both use the index and the
 * label, and a null label equals only another null label.
 */
package pl.renlenia.checkers.tags;

public class Tag {

  private int index;

  private String label;

  public Tag(String label, int index) {
    this.index = index;
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  public int getIndex() {
    return index;
  }

  @Override
  public boolean equals(Object obj) {
    boolean result = false;
    if (this == obj) {
      result = true;
    } else {
      if (obj instanceof Tag) {
        Tag x = (Tag)obj;
        if (this.getIndex() == x.getIndex()) {
          if (this.getLabel() != null) {
            result = this.getLabel().equals(x.getLabel());
          } else {
            if (x.getLabel() != null) {
              result = false;
            } else {
              result = true;
            }
          }
        }
      }
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Consistent with equals: index times 31 plus the label's hash, or 0 for a null label, so
    // equal tags always hash alike.
    return this.getIndex() * 31 + (this.getLabel() != null ? this.getLabel().hashCode() : 0);
  }

}
