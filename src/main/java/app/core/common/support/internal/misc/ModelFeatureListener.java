package app.core.common.support.internal.misc;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FeatureManager;

public final class ModelFeatureListener implements FeatureManager.Callback {
    public static final ModelFeatureListener INSTANCE = new ModelFeatureListener();

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean enabled) {
        if (enabled) {
            ModelManager modelManager = ModelManager.INSTANCE;
            TaskRunner.execute(ModelSetupTask.INSTANCE);
        }
    }
}
