package app.module.education.support;

/** The "经典" tab's documents. */
public class ClassicFragment extends DocListFragment {
}
