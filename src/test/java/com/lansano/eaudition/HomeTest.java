package com.lansano.eaudition;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lansano.eaudition.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HomeTest extends AppTest {

    @Test
    public void competitionTabListsTheCategories() {
        logInAs("1");
        MainActivity home = launch(MainActivity.class, new Intent());
        RecyclerView grid = home.findViewById(R.id.RecyclerView);
        idleUntil("the competition categories", () -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getItemCount());
    }
}
