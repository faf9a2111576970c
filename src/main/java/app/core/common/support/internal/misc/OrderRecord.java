/*
 * Mutable record extending BaseRecord, with public text fields, start, end and timestamp longs, a
 * selected flag and a nullable enabled.
 */
package app.core.common.support.internal.misc;

public class OrderRecord extends BaseRecord {

    public String code;

    public String title;

    public String description;

    public long startTime;

    public long endTime;

    public boolean selected;

    public long createdAt;

    public long updatedAt;

    public Boolean enabled;

}
