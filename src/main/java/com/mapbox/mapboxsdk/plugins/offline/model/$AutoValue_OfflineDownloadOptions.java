/*
 * Holds an immutable description of one offline download: a region definition, notification
 * settings, an optional region name, a metadata byte array, an int progress value and a Long uuid.
 * Equality, hashing and printing all work by value. Every field except regionName is checked for
 * null in the constructor and in the Builder, and build() also requires that progress was set.
 * toBuilder() seeds a new Builder from an existing instance, so a copy with one value changed
 * takes one setter call and build().
 */
package com.mapbox.mapboxsdk.plugins.offline.model;

import com.mapbox.mapboxsdk.offline.OfflineRegionDefinition;

import java.util.Arrays;

abstract class $AutoValue_OfflineDownloadOptions extends OfflineDownloadOptions {

  private final OfflineRegionDefinition definition;
  private final NotificationOptions notificationOptions;
  private final String regionName;
  private final byte[] metadata;
  private final int progress;
  private final Long uuid;

  /**
   * Only regionName may be null; a null in any other reference argument throws
   * NullPointerException naming it, checked in parameter order, and progress is stored with no
   * range check.
   */
  $AutoValue_OfflineDownloadOptions(
      OfflineRegionDefinition definition,
      NotificationOptions notificationOptions,
      String regionName,
      byte[] metadata,
      int progress,
      Long uuid) {
    if (definition == null) {
      throw new NullPointerException("Null definition");
    }
    this.definition = definition;
    if (notificationOptions == null) {
      throw new NullPointerException("Null notificationOptions");
    }
    this.notificationOptions = notificationOptions;
    this.regionName = regionName;
    if (metadata == null) {
      throw new NullPointerException("Null metadata");
    }
    this.metadata = metadata;
    this.progress = progress;
    if (uuid == null) {
      throw new NullPointerException("Null uuid");
    }
    this.uuid = uuid;
  }

  @Override
  public OfflineRegionDefinition definition() {
    return definition;
  }

  @Override
  public NotificationOptions notificationOptions() {
    return notificationOptions;
  }

  @Override
  public String regionName() {
    return regionName;
  }

  @Override
  public byte[] metadata() {
    return metadata;
  }

  @Override
  public int progress() {
    return progress;
  }

  @Override
  public Long uuid() {
    return uuid;
  }

  @Override
  public String toString() {
    // Arrays.toString prints the metadata bytes themselves, for example [1, 2], instead of the
    // array's identity.
    return "OfflineDownloadOptions{"
        + "definition=" + definition + ", "
        + "notificationOptions=" + notificationOptions + ", "
        + "regionName=" + regionName + ", "
        + "metadata=" + Arrays.toString(metadata) + ", "
        + "progress=" + progress + ", "
        + "uuid=" + uuid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OfflineDownloadOptions) {
      OfflineDownloadOptions that = (OfflineDownloadOptions) o;
      // regionName is compared null-safely and metadata by content with Arrays.equals, so two
      // instances whose separate arrays hold the same bytes are equal; when the other object is
      // also this class its metadata field is read directly, otherwise through its metadata()
      // accessor.
      return (this.definition.equals(that.definition()))
          && (this.notificationOptions.equals(that.notificationOptions()))
          && ((this.regionName == null) ? (that.regionName() == null) : this.regionName.equals(that.regionName()))
          && (Arrays.equals(this.metadata, (that instanceof $AutoValue_OfflineDownloadOptions) ? ((($AutoValue_OfflineDownloadOptions) that).metadata) : that.metadata()))
          && (this.progress == that.progress())
          && (this.uuid.equals(that.uuid()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme over the six fields in order; a null
    // regionName contributes 0 and metadata is hashed by content, so equal instances hash alike.
    int h = 1;
    h *= 1000003;
    h ^= definition.hashCode();
    h *= 1000003;
    h ^= notificationOptions.hashCode();
    h *= 1000003;
    h ^= (regionName == null) ? 0 : regionName.hashCode();
    h *= 1000003;
    h ^= Arrays.hashCode(metadata);
    h *= 1000003;
    h ^= progress;
    h *= 1000003;
    h ^= uuid.hashCode();
    return h;
  }

  @Override
  public OfflineDownloadOptions.Builder toBuilder() {
    // The new Builder starts with every value of this instance, so build() on it passes the
    // missing-property checks even if no setter is called; for example
    // options.toBuilder().progress(50).build() yields a copy that differs only in progress.
    return new $AutoValue_OfflineDownloadOptions.Builder(this);
  }

  static final class Builder extends OfflineDownloadOptions.Builder {
    private OfflineRegionDefinition definition;
    private NotificationOptions notificationOptions;
    private String regionName;
    private byte[] metadata;
    /**
     * Boxed so progress stays null until a value arrives, letting build() demand it; a plain int
     * could not tell unset from 0.
     */
    private Integer progress;
    private Long uuid;
    Builder() {
    }
    /**
     * Reads every value through the source's accessors; the int progress is boxed here, so each
     * required value counts as set afterwards.
     */
    private Builder(OfflineDownloadOptions source) {
      this.definition = source.definition();
      this.notificationOptions = source.notificationOptions();
      this.regionName = source.regionName();
      this.metadata = source.metadata();
      this.progress = source.progress();
      this.uuid = source.uuid();
    }
    @Override
    public OfflineDownloadOptions.Builder definition(OfflineRegionDefinition definition) {
      if (definition == null) {
        throw new NullPointerException("Null definition");
      }
      this.definition = definition;
      return this;
    }
    @Override
    public OfflineDownloadOptions.Builder notificationOptions(NotificationOptions notificationOptions) {
      if (notificationOptions == null) {
        throw new NullPointerException("Null notificationOptions");
      }
      this.notificationOptions = notificationOptions;
      return this;
    }
    /**
     * No null check here, in line with build() treating regionName as optional.
     */
    @Override
    public OfflineDownloadOptions.Builder regionName(String regionName) {
      this.regionName = regionName;
      return this;
    }
    @Override
    public OfflineDownloadOptions.Builder metadata(byte[] metadata) {
      if (metadata == null) {
        throw new NullPointerException("Null metadata");
      }
      this.metadata = metadata;
      return this;
    }
    @Override
    public OfflineDownloadOptions.Builder progress(int progress) {
      this.progress = progress;
      return this;
    }
    @Override
    public OfflineDownloadOptions.Builder uuid(Long uuid) {
      if (uuid == null) {
        throw new NullPointerException("Null uuid");
      }
      this.uuid = uuid;
      return this;
    }
    @Override
    public OfflineDownloadOptions build() {
      // Each unset required property is appended with a leading space, so with definition and uuid
      // unset the message is "Missing required properties: definition uuid"; regionName is not
      // checked, so leaving it out builds an instance with a null name.
      String missing = "";
      if (definition == null) {
        missing += " definition";
      }
      if (notificationOptions == null) {
        missing += " notificationOptions";
      }
      if (metadata == null) {
        missing += " metadata";
      }
      if (progress == null) {
        missing += " progress";
      }
      if (uuid == null) {
        missing += " uuid";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_OfflineDownloadOptions(
          this.definition,
          this.notificationOptions,
          this.regionName,
          this.metadata,
          this.progress,
          this.uuid);
    }
  }

}
