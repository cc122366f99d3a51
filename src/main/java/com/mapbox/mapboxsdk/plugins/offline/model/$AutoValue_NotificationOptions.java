/*
 * Holds one immutable set of notification settings: a small icon resource, a return activity name,
 * three text strings and a snapshot flag. It supplies equals, hashCode and toString based on those
 * values. The nested Builder collects the same six values through chained setters and rejects a
 * null string as soon as it is set. Its build() checks that every value was supplied before
 * passing them to the AutoValue_NotificationOptions constructor. The constructor repeats the null
 * checks, so an instance never holds a null string whichever way it is created.
 */
package com.mapbox.mapboxsdk.plugins.offline.model;

abstract class $AutoValue_NotificationOptions extends NotificationOptions {

  private final int smallIconRes;
  private final String returnActivity;
  private final String contentTitle;
  private final String contentText;
  private final String cancelText;
  private final boolean requestMapSnapshot;

  /**
   * Throws NullPointerException naming the first null string argument, checked in parameter order;
   * the int and boolean arguments need no check.
   */
  $AutoValue_NotificationOptions(
      int smallIconRes,
      String returnActivity,
      String contentTitle,
      String contentText,
      String cancelText,
      boolean requestMapSnapshot) {
    this.smallIconRes = smallIconRes;
    if (returnActivity == null) {
      throw new NullPointerException("Null returnActivity");
    }
    this.returnActivity = returnActivity;
    if (contentTitle == null) {
      throw new NullPointerException("Null contentTitle");
    }
    this.contentTitle = contentTitle;
    if (contentText == null) {
      throw new NullPointerException("Null contentText");
    }
    this.contentText = contentText;
    if (cancelText == null) {
      throw new NullPointerException("Null cancelText");
    }
    this.cancelText = cancelText;
    this.requestMapSnapshot = requestMapSnapshot;
  }

  @Override
  public int smallIconRes() {
    return smallIconRes;
  }

  /**
   * Package-private, unlike the other accessors, so only code in this package can read the return
   * activity.
   */
  @Override
  String returnActivity() {
    return returnActivity;
  }

  @Override
  public String contentTitle() {
    return contentTitle;
  }

  @Override
  public String contentText() {
    return contentText;
  }

  @Override
  public String cancelText() {
    return cancelText;
  }

  @Override
  public boolean requestMapSnapshot() {
    return requestMapSnapshot;
  }

  @Override
  public String toString() {
    return "NotificationOptions{"
        + "smallIconRes=" + smallIconRes + ", "
        + "returnActivity=" + returnActivity + ", "
        + "contentTitle=" + contentTitle + ", "
        + "contentText=" + contentText + ", "
        + "cancelText=" + cancelText + ", "
        + "requestMapSnapshot=" + requestMapSnapshot
        + "}";
  }

  /**
   * Compares against any NotificationOptions through its accessors rather than its fields, so an
   * instance can equal another implementation holding the same six values; this object's string
   * fields are never null, so calling equals on them cannot throw.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NotificationOptions) {
      NotificationOptions that = (NotificationOptions) o;
      return (this.smallIconRes == that.smallIconRes())
          && (this.returnActivity.equals(that.returnActivity()))
          && (this.contentTitle.equals(that.contentTitle()))
          && (this.contentText.equals(that.contentText()))
          && (this.cancelText.equals(that.cancelText()))
          && (this.requestMapSnapshot == that.requestMapSnapshot());
    }
    return false;
  }

  /**
   * Folds each field in declaration order by multiplying by 1000003 and then XOR-ing in the
   * field's hash, letting int overflow wrap; with smallIconRes 5 the first step gives 1 * 1000003
   * = 1000003, and 1000003 ^ 5 = 1000006. The flag adds 1231 for true and 1237 for false, the same
   * values as Boolean.hashCode.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= smallIconRes;
    h *= 1000003;
    h ^= returnActivity.hashCode();
    h *= 1000003;
    h ^= contentTitle.hashCode();
    h *= 1000003;
    h ^= contentText.hashCode();
    h *= 1000003;
    h ^= cancelText.hashCode();
    h *= 1000003;
    h ^= requestMapSnapshot ? 1231 : 1237;
    return h;
  }

  static final class Builder extends NotificationOptions.Builder {
    /**
     * Boxed types let build() tell an unset int or boolean, which stays null, apart from a
     * deliberately set 0 or false.
     */
    private Integer smallIconRes;
    private String returnActivity;
    private String contentTitle;
    private String contentText;
    private String cancelText;
    private Boolean requestMapSnapshot;
    Builder() {
    }
    @Override
    public NotificationOptions.Builder smallIconRes(int smallIconRes) {
      this.smallIconRes = smallIconRes;
      return this;
    }
    /**
     * The four string setters throw NullPointerException at once on null, so a bad value is
     * reported at the call site rather than in build(); calling a setter again replaces the
     * earlier value.
     */
    @Override
    public NotificationOptions.Builder returnActivity(String returnActivity) {
      if (returnActivity == null) {
        throw new NullPointerException("Null returnActivity");
      }
      this.returnActivity = returnActivity;
      return this;
    }
    @Override
    public NotificationOptions.Builder contentTitle(String contentTitle) {
      if (contentTitle == null) {
        throw new NullPointerException("Null contentTitle");
      }
      this.contentTitle = contentTitle;
      return this;
    }
    @Override
    public NotificationOptions.Builder contentText(String contentText) {
      if (contentText == null) {
        throw new NullPointerException("Null contentText");
      }
      this.contentText = contentText;
      return this;
    }
    @Override
    public NotificationOptions.Builder cancelText(String cancelText) {
      if (cancelText == null) {
        throw new NullPointerException("Null cancelText");
      }
      this.cancelText = cancelText;
      return this;
    }
    @Override
    public NotificationOptions.Builder requestMapSnapshot(boolean requestMapSnapshot) {
      this.requestMapSnapshot = requestMapSnapshot;
      return this;
    }
    @Override
    public NotificationOptions build() {
      // Collects the name of every unset property, each preceded by a space, so one exception
      // reports all of them; with only contentTitle and cancelText unset, the message is "Missing
      // required properties: contentTitle cancelText".
      String missing = "";
      if (smallIconRes == null) {
        missing += " smallIconRes";
      }
      if (returnActivity == null) {
        missing += " returnActivity";
      }
      if (contentTitle == null) {
        missing += " contentTitle";
      }
      if (contentText == null) {
        missing += " contentText";
      }
      if (cancelText == null) {
        missing += " cancelText";
      }
      if (requestMapSnapshot == null) {
        missing += " requestMapSnapshot";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NotificationOptions(
          this.smallIconRes,
          this.returnActivity,
          this.contentTitle,
          this.contentText,
          this.cancelText,
          this.requestMapSnapshot);
    }
  }

}
