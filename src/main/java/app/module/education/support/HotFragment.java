package app.module.education.support;

/** The "热门" tab's documents. */
public class HotFragment extends DocListFragment {
}
