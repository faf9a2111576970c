package app.core.main.shared.common.util;

public class DealListHelperUtil {
}
