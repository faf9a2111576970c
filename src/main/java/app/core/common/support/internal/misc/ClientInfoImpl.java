/*
 * Immutable value pairing a client type with Android client details, giving field-by-field
 * equality, hashing and a text form. Both fields may be null, so each comparison and hash step
 * handles null on its own.
 */
package app.core.common.support.internal.misc;

import com.google.android.datatransport.cct.internal.ClientInfo;

public final class ClientInfoImpl extends ClientInfo {

    public final ClientInfo.ClientType clientType;

    public final AndroidClientInfo androidClientInfo;


    public ClientInfoImpl(ClientInfo.ClientType clientType, AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public AndroidClientInfo getAndroidClientInfo() {
        return this.androidClientInfo;
    }

    @Override
    public ClientInfo.ClientType getClientType() {
        return this.clientType;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ClientInfo) {
            ClientInfo that = (ClientInfo)o;
            if (this.clientType == null) {
                if (that.getClientType() != null) {
                    return false;
                }
            } else if (!this.clientType.equals(that.getClientType())) {
                return false;
            }

            if (this.androidClientInfo == null) {
                if (that.getAndroidClientInfo() != null) {
                    return false;
                }
            } else if (!this.androidClientInfo.equals(that.getAndroidClientInfo())) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Null fields contribute 0, which keeps the hash consistent with equals, since equals
        // treats two nulls as equal.
        h ^= this.clientType == null ? 0 : this.clientType.hashCode();
        h *= 1000003;
        h ^= this.androidClientInfo == null ? 0 : this.androidClientInfo.hashCode();
        return h;
    }

    public String toString() {
        // Produces text such as ClientInfo{clientType=..., androidClientInfo=null}, where
        // StringBuilder prints a null field as null.
        StringBuilder builder = ViewUtils.newBuilderWithString("ClientInfo{");
        builder.append("clientType=").append(this.clientType);
        builder.append(", androidClientInfo=").append(this.androidClientInfo);
        builder.append("}");
        return builder.toString();
    }
}
