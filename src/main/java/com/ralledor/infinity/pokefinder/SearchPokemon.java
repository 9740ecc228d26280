/*
 * Shows the same kind list as AddPokemonActivity. On a pick it starts a new MainActivity with the
 * kind's id and the region this screen was started with, then finishes. The region is passed on
 * unchanged, and it is null if the starting intent lacked it.
 */
package com.ralledor.infinity.pokefinder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

import com.ralledor.infinity.pokefinder.models.PositionFilterPokemon;

public class SearchPokemon extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AddPokemonActivity.showKinds(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Back to the map with the picked kind and the region it was asked for
                PositionFilterPokemon positionFilterPokemon = getIntent()
                        .getParcelableExtra("positionFilterPokemonKey");
                Intent intent = new Intent(SearchPokemon.this, MainActivity.class);
                // The id is sent as a string, so a kind_ids value of 7 arrives as "7". Reading
                // this extra with getIntExtra would return the default instead.
                intent.putExtra("pokemonKeyId",
                        String.valueOf(getResources().getIntArray(R.array.kind_ids)[position]));
                intent.putExtra("positionFilterPokemonKey", positionFilterPokemon);
                startActivity(intent);
                finish();
            }
        });
    }
}
