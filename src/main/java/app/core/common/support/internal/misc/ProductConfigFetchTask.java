/*
 * Callable run once a product config fetch succeeds. It logs the success under the config's log
 * tag, moves the controller into the FETCHED processing state, and returns null as Void requires.
 */
package app.core.common.support.internal.misc;

import com.clevertap.android.sdk.product_config.CTProductConfigController;

import java.util.concurrent.Callable;

public class ProductConfigFetchTask implements Callable<Void> {
  public final CTProductConfigController controller;

  public ProductConfigFetchTask(final CTProductConfigController controller) {
    this.controller = controller;
  }

  @Override public Void call() throws Exception {
    this.controller.e.b().log(ConfigUtils.getLogTag(this.controller.e), "Product Config: fetch Success");
    this.controller.h(CTProductConfigController.PROCESSING_STATE.FETCHED);

    return null;
  }
}
