package im.lepu.stardecor.home;

/**
 * The auxiliary materials tab (辅材料), beside MainMaterialFragment: the same list, asked for with floor 2.
 */
public class SecondMaterialFragment extends MainMaterialFragment {

    @Override
    int floor() {
        return 2;
    }
}
