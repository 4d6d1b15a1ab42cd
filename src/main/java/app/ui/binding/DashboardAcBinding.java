package app.ui.binding;

public class DashboardAcBinding {
}
