/*
 * Adds a tapped gallery picture to the selection, keeps the counter label in step, and creates the
 * strip adapter on the first pick.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.OpenGalleryActivity;

public class OpenGalleryItemClickListener implements AdapterView.OnItemClickListener {

    public final OpenGalleryActivity activity;

    public OpenGalleryItemClickListener(OpenGalleryActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // When the label reads the done string, the limit has been reached, so further taps only
        // show a toast.
        if (activity.doneCountText.getText().equals(activity.getResources().getString(R.string.done))) {
            Toast.makeText(activity, new StringBuilder("Can't select more than ").append(activity.maxSelection).append(" image").toString(), Toast.LENGTH_SHORT).show();
            return;
        }


        // Picking the last allowed image shows the done string instead of a count. For example,
        // with maxSelection 5 and selectedCount 4, the count becomes 5 and the label reads done;
        // with selectedCount 2, it reads 3/5.
        if (activity.selectedCount == (activity.maxSelection - 1)) {
            activity.selectedCount++;
            activity.doneCountText.setText(activity.getResources().getString(R.string.done));
        } else {
            activity.selectedCount++;
            activity.doneCountText.setText(activity.selectedCount + "/" + activity.maxSelection);
        }
        activity.selectedPaths.add(activity.pictures.get(position).path);
        // The adapter is built on the first selection and only refreshed afterwards, since it is
        // given the same selectedPaths list.
        if (activity.selectedPaths.size() == 1) {
            activity.photoAdapter = activity.new PhotoAdapter(activity.getApplicationContext(), activity.selectedPaths);
            activity.recyclerView.setAdapter(activity.photoAdapter);
        } else {

            activity.photoAdapter.notifyDataSetChanged();
        }
    }
}
