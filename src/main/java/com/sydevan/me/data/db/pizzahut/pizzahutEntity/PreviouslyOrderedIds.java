package com.sydevan.me.data.db.pizzahut.pizzahutEntity;

/**
 * Entity for table [PreviouslyOrderedIds]
 */
public class PreviouslyOrderedIds {
    private int productId;
    private String typeId;
    public PreviouslyOrderedIds() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PreviouslyOrderedIds that = (PreviouslyOrderedIds) o;
        // Identity is productId only, and typeId is ignored. hashCode is not overridden, so two
        // equal instances can still land in different hash buckets.
        return productId == that.productId;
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
