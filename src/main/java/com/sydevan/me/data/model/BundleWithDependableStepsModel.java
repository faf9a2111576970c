/*
 * A mutable holder for one BundleProductOptions step, with a public field and a setter that both
 * reach the same value.
 */
package com.sydevan.me.data.model;

/**
 * A bundle whose steps depend on earlier choices, as a customization radio group publishes it.
 */
public class BundleWithDependableStepsModel {
    public BundleProductOptions bundleProductOptions;

    public void setBundleProductOptions(BundleProductOptions bundleProductOptions) {
        this.bundleProductOptions = bundleProductOptions;
    }
}
