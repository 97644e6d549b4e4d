package provider;

/** The launcher's grid-control provider (authority <package>.grid_control): the customization rows under that authority. */
public class GridControlProvider extends CustomizationProvider {
}
