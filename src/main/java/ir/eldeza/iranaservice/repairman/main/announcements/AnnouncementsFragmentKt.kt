package ir.eldeza.iranaservice.repairman.main.announcements
