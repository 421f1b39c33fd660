package custom.view.shimmer;

/** The app's name for the shimmer animation of the com.romainpiel.shimmer library. */
public class Shimmer extends com.romainpiel.shimmer.Shimmer {
}
