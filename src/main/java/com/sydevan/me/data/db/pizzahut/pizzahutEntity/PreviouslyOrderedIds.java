package com.sydevan.me.data.db.pizzahut.pizzahutEntity;

/**
 * Entity for table [PreviouslyOrderedIds]
 */
public class PreviouslyOrderedIds implements Cloneable {
    private int productId;
    private String typeId;
    public PreviouslyOrderedIds() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PreviouslyOrderedIds that = (PreviouslyOrderedIds) o;
        // Identity is productId only, and typeId is ignored. hashCode uses the same field, so
        // equal instances land in the same hash bucket.
        return productId == that.productId;
    }

    @Override
    public int hashCode() {
        return productId;
    }


    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getTypeId() {
        return typeId;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
